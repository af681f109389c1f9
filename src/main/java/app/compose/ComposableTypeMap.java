package app.compose;

import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

public abstract class ComposableTypeMap {
    /**
     * Maps each content class to the lambda that renders it: Painter, ImageBitmap, ImageVector and
     * MelmeLorAction pair with lambdaOne through lambdaFour, in that order.
     */
    public static final List typeToLambdaPairs = CollectionsKt.listOf((Object[]) new Pair[]{TuplesKt.to(Reflection.getOrCreateKotlinClass(Painter.class), ComposableSingletons.lambdaOne), TuplesKt.to(Reflection.getOrCreateKotlinClass(ImageBitmap.class), ComposableSingletons.lambdaTwo), TuplesKt.to(Reflection.getOrCreateKotlinClass(ImageVector.class), ComposableSingletons.lambdaThree), TuplesKt.to(Reflection.getOrCreateKotlinClass(MelmeLorAction.class), ComposableSingletons.lambdaFour)});
}
