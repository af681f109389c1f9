/*
 * Renders one centered paragraph built from a format string with two embedded labels, colors both
 * labels and tags each with a string annotation. Text stores its layout in remembered state, and a
 * tap handler uses that layout to turn the press position into a character offset. It then looks
 * up the annotation at that offset and passes the matching settings key to navigate. Taps before
 * the first layout, or outside both labels, do nothing.
 */
package app.compose.widgets

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.cloud.sophon.android.android.R
import theme.LocalAppColors

@Composable
fun AgreementText(
    modifier: Modifier,
) {
    val appColors = LocalAppColors.current
    val settingsContext = LocalContext.current

    val userAgreementString = stringResource(R.string.user_agreement)
    val privacyPolicyString = stringResource(R.string.privacy_policy)
    val fullTextString = stringResource(
        R.string.agreement_text,
        userAgreementString,
        privacyPolicyString,
    )

    val highlightedTextPara = buildAnnotatedString {
        // Each range comes from the first occurrence of its label in the formatted text; e.g.
        // 'Accept Terms and Privacy' with the label 'Terms' gives start 7 and end 12, with the end
        // exclusive.
        val userAgreementStartIndex = fullTextString.indexOf(userAgreementString)
        val userAgreementEndIndex = userAgreementStartIndex + userAgreementString.length
        val privacyPolicyStartIndex = fullTextString.indexOf(privacyPolicyString)
        val privacyPolicyEndIndex = privacyPolicyStartIndex + privacyPolicyString.length

        append(fullTextString)

        addStyle(
            style = SpanStyle(color = appColors.t),
            start = userAgreementStartIndex,
            end = userAgreementEndIndex,
        )
        // The tap handler matches only on the tag; it never reads the annotation value.
        addStringAnnotation(
            tag = "USER_AGREEMENT",
            annotation = "User Agreement",
            start = userAgreementStartIndex,
            end = userAgreementEndIndex,
        )

        addStyle(
            style = SpanStyle(color = appColors.t),
            start = privacyPolicyStartIndex,
            end = privacyPolicyEndIndex,
        )
        addStringAnnotation(
            tag = "PRIVACY_POLICY",
            annotation = "Privacy Policy",
            start = privacyPolicyStartIndex,
            end = privacyPolicyEndIndex,
        )
    }

    // Holds the latest layout from onTextLayout and is null until the text has been laid out once.
    var textLayoutResultState by remember { mutableStateOf<TextLayoutResult?>(null) }

    // Keyed on Unit, the gesture block is not restarted on recomposition, but it reads the layout
    // through the state delegate and so always sees the current value.
    val tapModifier = Modifier.pointerInput(Unit) {
        detectTapGestures { pressOffset ->
            val offset = textLayoutResultState?.getOffsetForPosition(pressOffset) ?: return@detectTapGestures
            // A zero-width range at the offset returns the annotations that cover that character,
            // and only the first one is used.
            highlightedTextPara.getStringAnnotations(offset, offset).firstOrNull()?.let {
                val key: Any? = when (it.tag) {
                    "USER_AGREEMENT" -> {
                        SETTINGS_USER_AGREEMENT
                    }
                    "PRIVACY_POLICY" -> {
                        SETTINGS_PRIVACY_POLICY
                    }
                    else -> {
                        null
                    }
                }

                // Unknown tags map to null, so no navigation happens.
                key?.let { target ->
                    settingsContext.navigate(target)
                }
            }
        }
    }

    Text(
        text = highlightedTextPara,
        modifier = modifier
            .then(tapModifier),
        style = MaterialTheme.typography.bodySmall.copy(
            color = appColors.s,
        ),
        textAlign = TextAlign.Center,
        onTextLayout = {
            textLayoutResultState = it
        },
    )
}
