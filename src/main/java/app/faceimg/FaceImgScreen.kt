/*
 * Shows a three-column grid of six circular images, one of which can be selected. FaceImgScreen
 * keeps event collection running while it stays composed and then draws ProfileView. ProfileView
 * hands a fixed image list to the grid. The grid keeps the selected index in remembered state.
 */
package app.faceimg

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R

@Composable
fun FaceImgScreen(viewModel: FaceImgViewModel) {
  // The effect restarts only when the events object changes, cancelling the old collection. A
  // recomposition with the same flow keeps the running collector.
  LaunchedEffect(key1 = viewModel.events) {
    CollectEventsCoroutine(viewModel)
  }
  ProfileView(viewModel = viewModel)
}

@Composable
fun ProfileView(viewModel: FaceImgViewModel) {
  val colors = LocalAppColors.current
  // Six entries alternating between two drawables fill exactly two rows of three.
  SixImageGridWithCircularSelection(
    imageResources = listOf(R.drawable.ic_email, R.drawable.ic_google, R.drawable.ic_email, R.drawable.ic_google, R.drawable.ic_email, R.drawable.ic_google),
    colors = colors,
  )
}

@Composable
fun SixImageGridWithCircularSelection(imageResources: List<Int>, colors: AppColors) {
  // Index of the currently selected image, none at first
  var state = remember {
    mutableStateOf<Int?>(null)
  }
  // aspectRatio(1f) keeps each cell square, so clipping to CircleShape gives true circles.
  LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.then(Modifier.padding(5.dp)), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    // A border is primary only when its index equals state.value, so none is outlined while it is
    // null. A tap stores the tapped index and recomposes the grid.
    items(imageResources.size) { index ->
      Image(
        painter = painterResource(imageResources[index]),
        contentDescription = null,
        modifier = Modifier
          .aspectRatio(1f)
          .clip(CircleShape)
          .border(2.dp, if (state.value == index) colors.primary else colors.transparent, CircleShape)
          .clickable { state.value = index },
      )
    }
  }
}
