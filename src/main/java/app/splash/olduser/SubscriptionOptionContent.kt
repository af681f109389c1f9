/*
 * Draws one subscription option row: a round selection marker, then a title that takes the
 * remaining width, then the subtitle at the end. The selected flag sets both the marker and the
 * text colour. A selected row gets a black disc with a white check and dark text. An unselected
 * row gets an empty grey ring and light grey text. All inputs are fixed when the object is built,
 * so showing a changed selection needs a new instance.
 */
package app.splash.olduser

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SubscriptionOptionContent(
    val selected: Boolean,
    val subtitle: String,
    val title: String
) {
    @Composable
    fun Content() {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Both marker variants are 18 dp, so the row keeps its layout when the selection
                // changes.
                if (selected) {
                    Box(
                        modifier = Modifier
                            .size(18.dp)
                            .background(Color.Black, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 16 dp check sits centred in the 18 dp disc, leaving a 1 dp margin on
                        // each side.
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = "Selected",
                            tint = Color.White,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                } else {
                    // The unselected marker has no fill, only a 1 dp grey border.
                    Box(
                        modifier = Modifier
                            .size(18.dp)
                            .border(1.dp, Color(0xFF909090), CircleShape)
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))

                // Weight 1 gives the title column all the leftover width, which pushes the
                // subtitle to the row's far end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = if (selected) Color(0xFF262626) else Color(0xFF989898)
                    )
                }

                // The subtitle uses the same size, weight and colour rule as the title, so only
                // its position sets it apart.
                Text(
                    text = subtitle,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = if (selected) Color(0xFF262626) else Color(0xFF989898)
                )
            }
        }
    }
}
