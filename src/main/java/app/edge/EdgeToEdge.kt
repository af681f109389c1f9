/*
 * Turns on edge-to-edge drawing for an activity through EdgeToEdgeHelper.enable.
 */
package app.edge

import androidx.activity.ComponentActivity
import edgetoedge.EdgeToEdgeHelper

fun ComponentActivity.setUpEdgeToEdge() = EdgeToEdgeHelper.enable(this)
