package com.cloud.sophon.android.android.activities.pdf.eSignPDF.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View

/**
 * The signature pad of the e-sign screen: the finger draws strokes in the pen colour and width,
 * which can be undone and redone; [bitmap] is the drawn signature.
 */
class LinePathView(context: Context) : View(context) {

    /** Told after each change whether there is anything to undo. */
    @JvmField
    var statusCallback: (Boolean) -> Unit = {}

    /** The strokes drawn, oldest first, each with the paint it was drawn with. */
    @JvmField
    val undoStack = ArrayList<Pair<Path, Paint>>()

    /** The strokes undone, most recently undone last. */
    @JvmField
    val redoStack = ArrayList<Pair<Path, Paint>>()

    val paths: List<Path> get() = undoStack.map { it.first }
    val undonePaths: List<Path> get() = redoStack.map { it.first }
    val lines: List<Path> get() = paths

    private var penColor = Color.BLACK
    private var penWidth = 10f
    private var currentPath: Path? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setStatusCallback(callback: (Boolean) -> Unit) {
        statusCallback = callback
    }

    fun setPaintColor(color: Int) {
        penColor = color
    }

    fun setPenColor(color: Int) = setPaintColor(color)

    fun setPaintWidth(width: Int) {
        penWidth = width.toFloat()
    }

    private fun newPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = penColor
        strokeWidth = penWidth
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    fun undo() {
        if (undoStack.isEmpty()) return
        redoStack.add(undoStack.removeAt(undoStack.size - 1))
        redraw(undoStack)
        notifyUndoRedoStatus()
    }

    fun redo() {
        if (redoStack.isEmpty()) return
        undoStack.add(redoStack.removeAt(redoStack.size - 1))
        redraw(undoStack)
        notifyUndoRedoStatus()
    }

    /** Draws [strokes] again as the whole pad. */
    fun redraw(strokes: List<Pair<Path, Paint>>) {
        if (strokes !== undoStack) {
            undoStack.clear()
            undoStack.addAll(strokes)
        }
        invalidate()
    }

    fun notifyUndoRedoStatus() {
        statusCallback(undoStack.isNotEmpty())
    }

    /** The signature as drawn, on the pad's size; null before the pad is laid out. */
    val bitmap: Bitmap?
        get() {
            if (width <= 0 || height <= 0) return null
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            draw(Canvas(result))
            return result
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for ((path, paint) in undoStack) canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val path = Path().apply { moveTo(x, y) }
                currentPath = path
                undoStack.add(path to newPaint())
                redoStack.clear()
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                currentPath?.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentPath?.lineTo(x, y)
                currentPath = null
                notifyUndoRedoStatus()
            }
        }
        invalidate()
        return true
    }
}
