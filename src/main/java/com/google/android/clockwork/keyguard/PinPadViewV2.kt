/*
 * Shows a twelve-key PIN pad, with digits 0–9 plus enter and delete, and reports each key as an
 * Android key code to every PinPadListener in mListeners through dispatchKeyCode. The constructor
 * fixes the mode once. In Material 3 mode a ComposeView gets a 4x3 grid of NumPadButtonModel
 * entries, turned into a PinPadProviderV2 by the injected factory. Otherwise the button views are
 * wired for clicks, ripples and drag tracking. In view mode dispatchTouchEvent tracks the finger
 * across keys itself, and lifting performs a click that lands in onClick. mButtonIds and mKeyCodes
 * are parallel arrays, so one index selects both.
 */
package com.google.android.clockwork.keyguard

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.SystemProperties
import android.text.TextUtils
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.google.android.apps.wearable.settings.R as SettingsR
import com.google.android.clockwork.systemui.compose.numpad.NumPadButtonModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.function.Function

/**
 * View displays numbers for a PIN pad.
 */
class PinPadViewV2 : LinearLayout, View.OnClickListener {
    /**
     * Reused on each layout to mark the whole view as excluded from system gestures.
     */
    private val mSystemGestureExclusionRect = Rect()

    /**
     * Interface to receive notifications when keys on this view are pressed.
     */
    fun interface PinPadListener {
        /** Called when a key is pressed.  */
        fun onKeyPressed(keyCode: Int)
    }

    /**
     * Gate consulted in dispatchTouchEvent; when false, touches on digit buttons are dropped.
     */
    private val mNumberButtonEnabled = true

    /**
     * Button view ids in key order. Index i matches mKeyCodes[i], so digits sit at indices 0–9 and
     * each digit's index equals its value.
     */
    private val mButtonIds = intArrayOf(
        R.id.button_0,
        R.id.button_1,
        R.id.button_2,
        R.id.button_3,
        R.id.button_4,
        R.id.button_5,
        R.id.button_6,
        R.id.button_7,
        R.id.button_8,
        R.id.button_9,
        R.id.button_enter,
        R.id.button_del
    )

    /**
     * Key codes sent to listeners. This is internal so KeyCodeRunnable can look up a digit's code
     * by index; for example, index 7 gives KEYCODE_7.
     */
    internal val mKeyCodes = intArrayOf(
        KeyEvent.KEYCODE_0,
        KeyEvent.KEYCODE_1,
        KeyEvent.KEYCODE_2,
        KeyEvent.KEYCODE_3,
        KeyEvent.KEYCODE_4,
        KeyEvent.KEYCODE_5,
        KeyEvent.KEYCODE_6,
        KeyEvent.KEYCODE_7,
        KeyEvent.KEYCODE_8,
        KeyEvent.KEYCODE_9,
        KeyEvent.KEYCODE_ENTER,
        KeyEvent.KEYCODE_DEL
    )

    private val mUseMaterial3: Boolean
    private val mNumberFormat: NumberFormat

    /**
     * Set only in Material 3 mode, where it turns the button grid into the PinPadProviderV2 handed
     * to the Compose content.
     */
    private var mPinPadV2Factory: Function<Any?, Any>? = null

    /**
     * Ripple colors read from the PinPadView style attributes; they are only set in view mode.
     */
    private var mDefaultColor = 0
    private var mActivatedColor = 0

    /**
     * One key that the drag-tracking touch handler can hit-test and animate; instances exist only
     * in view mode.
     */
    internal interface DragTouchableButton {
        fun isTouched(x: Int, y: Int): Boolean
        fun abandon()
        fun click()
        fun press()
        val isNumberButton: Boolean
    }

    /**
     * Null in Material 3 mode, where Compose handles touches; otherwise filled by
     * setupViewBasedNumbers.
     */
    private val mDragTouchableButtons: MutableList<DragTouchableButton>?

    private var mTouchedButton: DragTouchableButton? = null

    constructor(context: Context) : this(context, null)

    /**
     * Uses the global Material 3 switch and factories with selectors 0 and 1, so the V2 path
     * builds a PinPadProviderV2.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0,
        KeyguardUtils.useMaterial3(),
        PinPadProviderFactory(0),
        PinPadProviderFactory(1)
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        useMaterial3: Boolean,
        pinPadProviderFactory: Function<Any?, out Any?>,
        pinPadProviderFactoryV2: Function<Any?, Any>
    ) : super(context, attrs, defStyle) {
        mUseMaterial3 = useMaterial3
        // Digits are formatted with the first configured locale, so labels use that locale's
        // numerals.
        mNumberFormat = DecimalFormat.getInstance(resources.configuration.locales[0])

        val layout: Int
        if (mUseMaterial3) {
            mDragTouchableButtons = null
            layout = SettingsR.layout.pin_pad_m3
            this.mPinPadV2Factory = pinPadProviderFactoryV2
        } else {
            // Attribute 0 gives the default ripple color and attribute 1 the activated one, which
            // falls back to the default when absent; the typed array is recycled once both are
            // read.
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.PinPadView,
                SettingsR.attr.lockPinPadStyle, 0
            )
            a.apply {
                mDefaultColor = getColor(0, 0)
                mActivatedColor =
                    getColor(1, mDefaultColor)
                recycle()
            }
            mDragTouchableButtons = ArrayList()
            layout = SettingsR.layout.pin_pad_new
        }

        // Forced left-to-right so the keypad grid keeps the same arrangement under RTL locales.
        layoutDirection = View.LAYOUT_DIRECTION_LTR

        // Inflates into this view, so the button ids looked up below are found among its children.
        inflate(context, layout, this)

        // Paddings are fractions of screen size. For example, a 10% horizontal fraction on a 450
        // px wide screen gives 45 px on each side.
        if (mUseMaterial3) {
            val res = getContext().resources
            val screenW = res.displayMetrics.widthPixels
            val screenH = res.displayMetrics.heightPixels
            val hPadding = getFraction(
                context, SettingsR.fraction.pin_pad_m3_horizontal_padding_percent,
                screenW, "debug.wear.m3_pin_hPadding"
            )
            val tPadding = getFraction(
                context, SettingsR.fraction.pin_pad_m3_top_padding_percent,
                screenH, "debug.wear.m3_pin_tPadding"
            )
            val bPadding = getFraction(
                context, SettingsR.fraction.pin_pad_m3_bottom_padding_percent,
                screenH, "debug.wear.m3_pin_bPadding"
            )
            setPadding(
                Math.round(hPadding), Math.round(tPadding),
                Math.round(hPadding), Math.round(bPadding)
            )
        }

        // Starts empty; callers register listeners by adding to this public list directly.
        mListeners = ArrayList<PinPadListener>()

        if (mUseMaterial3) {
            val container = findViewById<ComposeView>(R.id.pin_pad)!!
            // Rows one to three hold digits 1–9, and the last row is delete, 0 and enter.
            val pinPadButtonRows = Array(
                4
            ) { arrayOfNulls<NumPadButtonModel>(3) }
            val row1 = pinPadButtonRows[0]
            row1[0] = createNumPadDigitButton(1)
            row1[1] = createNumPadDigitButton(2)
            row1[2] = createNumPadDigitButton(3)
            val row2 = pinPadButtonRows[1]
            row2[0] = createNumPadDigitButton(4)
            row2[1] = createNumPadDigitButton(5)
            row2[2] = createNumPadDigitButton(6)
            val row3 = pinPadButtonRows[2]
            row3[0] = createNumPadDigitButton(7)
            row3[1] = createNumPadDigitButton(8)
            row3[2] = createNumPadDigitButton(9)
            val row4 = pinPadButtonRows[3]
            val deleteDesc = mContext
                .getString(SettingsR.string.keyguard_accessibility_delete_button)
            // Selector 0 makes KeyPressRunnable send KEYCODE_DEL; the enter button below uses
            // selector 1, which sends KEYCODE_ENTER.
            val deleteClickModel: Function0<Unit> =
                KeyPressRunnable(this, 0)::run
            row4[0] = NumPadButtonModel.IconButton(
                SettingsR.drawable.ic_backspace_new,
                SettingsR.drawable.ic_backspace_pressed,
                deleteDesc,
                deleteClickModel,
                true
            )
            row4[1] = createNumPadDigitButton(0)
            val enterDesc = mContext
                .getString(SettingsR.string.keyguard_accessibility_enter_button)
            val enterClickModel: Function0<Unit> = KeyPressRunnable(this, 1)::run
            row4[2] = NumPadButtonModel.IconButton(
                SettingsR.drawable.ic_check_new,
                SettingsR.drawable.ic_check_new,
                enterDesc,
                enterClickModel, false
            )
            // Requires the factory to return a PinPadProviderV2; any other result fails the cast
            // and the constructor throws.
            val pinpadProvider = mPinPadV2Factory!!
                .apply(pinPadButtonRows) as PinPadProviderV2
            container.setContent {
                numPad(pinpadProvider, NumPadProps())
            }
        } else {
            setupViewBasedNumbers()
        }
    }

    /**
     * The label is the digit in locale format. The click handler passes the digit as an index into
     * mKeyCodes, which works because index n holds KEYCODE_n for 0–9.
     */
    private fun createNumPadDigitButton(num: Int): NumPadButtonModel.TextButton {
        val digitText = mNumberFormat.format(num.toLong())
        return NumPadButtonModel.TextButton(
            digitText,
            KeyCodeRunnable(
                this,
                num
            )::run
        )
    }

    @JvmField
    val mListeners: ArrayList<PinPadListener>

    /**
     * Calls each listener in list order with the same key code; the size is read once before the
     * loop.
     */
    fun dispatchKeyCode(keyCode: Int) {
        val size = mListeners.size
        for (i in 0 until size) {
            mListeners[i].onKeyPressed(keyCode)
        }
    }

    /**
     * In view mode this consumes every event and hit-tests buttons itself, so a finger can slide
     * between keys. Leaving a key abandons it, entering a new one presses it, and lifting clicks
     * whichever key is under the finger.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (mUseMaterial3) {
            return super.dispatchTouchEvent(event)
        }
        val xTouched = event.x.toInt()
        val yTouched = event.y.toInt()

        // True when the finger is still on the button it was already on; the press is then not
        // restarted.
        val touchedButtonStillTouched =
            mTouchedButton != null && mTouchedButton!!.isTouched(xTouched, yTouched)
        if (!touchedButtonStillTouched) {
            if (mTouchedButton != null) {
                mTouchedButton!!.abandon()
                mTouchedButton = null
            }

            // Searches all buttons for one whose bounds contain the point. findAny returns any
            // match, which matters only if bounds overlap.
            val newTouchedButton =
                mDragTouchableButtons!!.stream()
                    .filter(TouchedButtonPredicate(xTouched, yTouched))
                    .findAny()

            // If there's no button touched at these coordinates, just return.
            if (newTouchedButton.isEmpty) {
                return true
            }

            mTouchedButton = newTouchedButton.get()
        }

        // Cancel event if key is a number key and the number button is not enabled
        if (!mNumberButtonEnabled && mTouchedButton!!.isNumberButton) {
            mTouchedButton = null
            return true
        }

        // Example: a finger goes down on 5, moves onto 6, then lifts. The move abandons 5 and
        // presses 6, and the up event clicks 6, dispatching KEYCODE_6.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Haptic tick on every down, whether or not the press restarts.
                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                if (!touchedButtonStillTouched) {
                    mTouchedButton!!.press()
                }

            }

            MotionEvent.ACTION_MOVE -> {
                if (!touchedButtonStillTouched) {
                    mTouchedButton!!.press()
                }
            }

            MotionEvent.ACTION_UP -> {
                // click runs performClick on the view, which reaches onClick and then the
                // listeners.
                mTouchedButton!!.click()
                mTouchedButton = null
            }

            MotionEvent.ACTION_CANCEL -> {
                mTouchedButton!!.abandon()
                mTouchedButton = null
            }
        }

        return true
    }

    /** Allow other classes to check the current number of callbacks.  */
    fun getListenersSize(): Int {
        return mListeners.size
    }

    /**
     * Maps a clicked view id to a key code. Enter and delete are matched directly, and other ids
     * are looked up in mButtonIds.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_del -> dispatchKeyCode(KeyEvent.KEYCODE_DEL)
            R.id.button_enter -> dispatchKeyCode(KeyEvent.KEYCODE_ENTER)
            else -> {
                var dispatchIndex = -1

                // The loop keeps the last matching index. An id not in the table leaves -1, and
                // the click is ignored.
                for (i in mButtonIds.indices) {
                    if (mButtonIds[i] == v.id) {
                        dispatchIndex = i
                    }
                }

                if (dispatchIndex < 0) {
                    return
                }

                dispatchKeyCode(mKeyCodes[dispatchIndex])
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // The rect is in this view's own coordinates and covers its full width and height, so
        // system edge gestures don't take touches anywhere on the pad.
        mSystemGestureExclusionRect.set(0, 0, r - l, b - t)
        setSystemGestureExclusionRects(
            java.util.List.of(
                mSystemGestureExclusionRect
            )
        )
    }

    /**
     * Labels each digit view and attaches click and hover handling. It also sets a ripple
     * background and registers a DragTouchableButton whose bounds come from the view's first
     * layout. Ids missing from the inflated layout are skipped.
     */
    private fun setupViewBasedNumbers() {
        for (i in mButtonIds.indices) {
            val v = findViewById<View>(mButtonIds[i])
            if (v == null) {
                continue
            }

            run {
                if ((mButtonIds[i] != R.id.button_enter) && (mButtonIds[i] != R.id.button_del)) {
                    val numberView = v as TextView
                    // Index i is the digit itself, so button_3 shows the locale's 3.
                    numberView.text = mNumberFormat.format(i.toLong())
                }
                v.setOnHoverListener(
                    LiftToActivateListener(
                        mContext
                    )
                )
                v.setOnClickListener(this)
            }

            // Set a ripple when each key is pressed
            val ripple = PinPadKeyRipple(context, mActivatedColor)
            // The ripple asks this listener for the base color and for the view it draws on.
            ripple.mPinPadKeyRippleProgressListener =
                object : `PinPadKeyRipple$PinPadKeyRippleProgressListener` {
                    override fun defaultColor() = mDefaultColor
                    override fun view() = v
                }
            // Inset by the view's padding so the ripple covers only the content area.
            v.background = InsetDrawable(
                ripple,
                v.paddingLeft, v.paddingTop,
                v.paddingRight, v.paddingBottom
            )

            // Filled by the layout listener below in this pad's coordinates. It stays empty until
            // then, so the button can't be hit before its first layout.
            val boundingRect = Rect()
            mDragTouchableButtons!!.add(
                object : DragTouchableButton {
                    override fun isTouched(x: Int, y: Int): Boolean {
                        // Views not visible to the user never count as touched.
                        return boundingRect.contains(x, y) && v.isVisibleToUser()
                    }

                    override val isNumberButton: Boolean
                        get() = v.id != R.id.button_enter && v.id != R.id.button_del

                    // abandon, click and press each cancel all three animators before starting
                    // one, so only one ripple animation runs at a time.
                    override fun abandon() {
                        ripple.mExpandAnimator.cancel()
                        ripple.mContractAnimator.cancel()
                        ripple.mAbandonAnimator.cancel()
                        ripple.mAbandonAnimator.start()
                    }

                    override fun click() {
                        ripple.mExpandAnimator.cancel()
                        ripple.mContractAnimator.cancel()
                        ripple.mAbandonAnimator.cancel()
                        ripple.mContractAnimator.start()

                        // The click goes through the view's OnClickListener, which is this pad's
                        // onClick.
                        v.performClick()
                    }

                    override fun press() {
                        ripple.mExpandAnimator.cancel()
                        ripple.mContractAnimator.cancel()
                        ripple.mAbandonAnimator.cancel()
                        ripple.mExpandAnimator.start()
                    }
                })

            v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Converts the view's drawing rect into this pad's coordinates, the same space
                    // as the touch coordinates in dispatchTouchEvent. The listener then removes
                    // itself, so the bounds are captured only once.
                    v.getDrawingRect(boundingRect)
                    offsetDescendantRectToMyCoords(v, boundingRect)
                    v.removeOnLayoutChangeListener(this)
                }
            })
        }
    }

    companion object {
        /**
         * Gets a FractionFromResource. In debug build, it allows overwriting value through
         * sys prop for easier debugging
         *
         * @return value as float.
         */
        @JvmStatic
        fun getFraction(
            context: Context, resId: Int, base: Int,
            propId: String?
        ): Float {
            // On userdebug builds, a positive numeric system property overrides the resource as a
            // percentage of base; for example, 12 with base 400 gives 0.01 × 12 × 400 = 48. Empty,
            // unparsable, zero or negative values fall back to the resource.
            if (Build.IS_USERDEBUG) {
                val overlaid = SystemProperties.get(propId!!)
                val overlaidF = if (TextUtils.isEmpty(overlaid)) 0f else try {
                    overlaid.toFloat()
                } catch (e: Exception) {
                    0f
                }
                if (overlaidF > 0) {
                    return 0.01f * overlaidF * base
                }
            }
            // The resource fraction is scaled by base; for example, 10% of 400 gives 40.
            return context.resources.getFraction(resId, base, base)
        }
    }
}
