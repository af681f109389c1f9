package d

// The one edge-to-edge helper, edgetoedge.EdgeToEdgeHelper.
typealias EdgeToEdgeHelper = edgetoedge.EdgeToEdgeHelper

fun androidx.activity.ComponentActivity.enableEdgeToEdge() = EdgeToEdgeHelper.enable(this)
