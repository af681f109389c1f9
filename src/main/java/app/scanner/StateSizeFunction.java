/*
 * Supplies, on each call, the current size of a list inside a Compose State value; kind selects
 * which model type the value is cast to and which list field is measured. The size is returned
 * boxed as an Integer.
 */
package app.scanner;

import androidx.compose.runtime.State;

import app.browser.BrowserWebModel;

import app.channel.preview2.DetailChannelBaseModel;

import app.newuser.NewUserModel;

import app.pdf.preview.PreviewPDFModel;

import app.preview.PreviewVideoModel;

import app.preview.pic.PreviewPicModel;

import app.documentscanner.DocumentScannerModel;

import kotlin.jvm.functions.Function0;

import pdfpreview.PreviewPdfChannelModel;

public final class StateSizeFunction implements Function0<Object> {

    /**
     * Discriminator for which retriever lambda is dispatched at [invoke].
     */
    public final int kind;

    /**
     * State handle bound at construction.
     */
    public final State state;

    /**
     * kind must match the type held by state; a mismatch throws ClassCastException when invoke
     * runs, not here.
     */
    public StateSizeFunction(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * Returns the size of the list held by the current state value, chosen by [kind].
     */
    @Override
    public final Object invoke() {
        // state.getValue() is read on every call, so the count follows the latest value; for
        // example, a showList grown from 3 to 5 items makes the next call return 5.
        switch (kind) {
            case 0:
                return ((DocumentRecognizedModel) state.getValue()).showList.size()
                ;
            case 1:
                return ((PreviewVideoModel) state.getValue()).previewList.size()
                ;
            case 2:
                return ((BrowserWebModel) state.getValue()).webTabList.size()
                ;
            case 3:
                return ((DocumentScannerModel) state.getValue()).showList.size()
                ;
            case 4:
                return ((PreviewPdfChannelModel) state.getValue()).pdfFragFileList.size()
                ;
            case 5:
                return ((DetailChannelBaseModel) state.getValue()).previewList.size()
                ;
            case 6:
                return ((NewUserModel) state.getValue()).dataList.size()
                ;
            case 7:
                return ((PreviewPDFModel) state.getValue()).pdfFragFileList.size()
                ;
            // Any kind other than 0 to 7 treats the value as a PreviewPicModel.
            default:
                return ((PreviewPicModel) state.getValue()).showList.size()
                ;
        }
    }
}
