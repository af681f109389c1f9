/*
 * Feeds each event from the view model's events flow to StateEventCollector.
 */
package app.faceimg

internal suspend fun CollectEventsCoroutine(viewModel: FaceImgViewModel) {
  viewModel.events.collect(
    StateEventCollector
  )
}
