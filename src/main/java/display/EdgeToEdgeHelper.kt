package display

// The one edge-to-edge helper, edgetoedge.EdgeToEdgeHelper.
typealias EdgeToEdgeHelper = edgetoedge.EdgeToEdgeHelper
