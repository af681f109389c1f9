package app.lorbera.coroutines

import com.cloud.sophon.android.android.activities.selects.lorbera.LorbeRaActivity
import app.lorbera.NavigateToPreviewActivity
import app.lorbera.LorbeRaAction
import listmodel.PdfSelectActionCancel
import listmodel.PdfSelectActionClear
import listmodel.PdfSelectActionPause
import listmodel.PdfSelectActionStart
import kotlinx.coroutines.flow.FlowCollector
import lorbera.LorbeRaEvent
import pdfmodel.PdfSelectEventCancel
import pdfmodel.PdfSelectEventClear
import pdfmodel.PdfSelectEventPause
import pdfmodel.PdfSelectEventStart

/**
 * FlowCollector для [LorbeRaActivity].
 *
 * Одна реализация [FlowCollector] обрабатывает оба потока событий,
 * которые коллектируются в [LorbeRaActivity].
 *
 * Конкретная логика обработки выбирается через [kind].
 */
class LorbeRaStateCollector(
    val activity: LorbeRaActivity,
    val kind: Int
): FlowCollector<Any?>
{

    /**
     * Обрабатывает новое значение из соответствующего Flow.
     *
     * Поведение зависит от [kind]:
     * - 0 → [LorbeRaEvent]
     * - иначе → [LorbeRaAction]
     */
    override suspend fun emit(value: Any?)
    {
        // Kind 0 expects a LorbeRaEvent and every other kind a LorbeRaAction. A value of the
        // wrong type throws ClassCastException at the cast.
        when (kind)
        {
            0 ->
                when (value as LorbeRaEvent)
                {
                    // serviceBinder?. skips the call while no binder is set, so the event is
                    // dropped, not queued.
                    PdfSelectEventStart -> activity.serviceBinder?.startAllUploads()
                    PdfSelectEventPause -> activity.serviceBinder?.pauseAllUploads()
                    PdfSelectEventCancel -> activity.serviceBinder?.cancelAllUploads()
                    PdfSelectEventClear -> activity.serviceBinder?.clearAllUploads()
                }
            else ->
                when (val action = value as LorbeRaAction)
                {
                    // These make the same binder calls as the event branch, so both flows control
                    // uploads the same way. Only NavigateToPreviewActivity goes to the view model
                    // instead.
                    PdfSelectActionStart -> activity.serviceBinder?.startAllUploads()
                    PdfSelectActionPause -> activity.serviceBinder?.pauseAllUploads()
                    PdfSelectActionCancel -> activity.serviceBinder?.cancelAllUploads()
                    PdfSelectActionClear -> activity.serviceBinder?.clearAllUploads()
                    is NavigateToPreviewActivity -> activity.selectViewModel.handleIntent(
                        LorbeRaIntent.NavigateToPreview(
                            action.item
                        )
                    )
                }
        }
    }
}
