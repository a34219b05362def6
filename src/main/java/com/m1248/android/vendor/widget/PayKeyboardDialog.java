/*
 * Shows a bottom-anchored dialog with its own on-screen keyboard for typing a payment password,
 * and keeps the system soft keyboard from appearing for the password field. Each of the 26 letter
 * keys carries a space-separated tag, and the current keyboard mode picks which token of that tag
 * a key shows and types. The mode buttons change the mode, and refreshKeyboard then relabels every
 * key. Key presses insert text at the field's cursor, a text watcher enables OK only while the
 * field holds text, and OK hands the text to the registered listener. Dismissing clears the field
 * and returns to lowercase mode, so each showing starts fresh.
 */
package com.m1248.android.vendor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.m1248.android.base.R;
import com.m1248.android.vendor.App;
import com.tonlin.common.kit.utils.ScreenUtils;

import java.lang.reflect.Method;

public class PayKeyboardDialog extends Dialog{

    /**
     * The mode values double as indexes into the space-separated tokens of each key's tag, so
     * their 0 to 3 order matters to getKeyText.
     */
    private static final int KEY_MODE_LOWER = 0;
    private static final int KEY_MODE_LOWER_FULL = 1;
    private static final int KEY_MODE_UPPER = 2;
    private static final int KEY_MODE_SYMBOL = 3;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.tv_5)
    TextView mTv5;
    @BindView(R.id.tv_6)
    TextView mTv6;
    @BindView(R.id.tv_7)
    TextView mTv7;
    @BindView(R.id.tv_8)
    TextView mTv8;
    @BindView(R.id.tv_9)
    TextView mTv9;
    @BindView(R.id.tv_10)
    TextView mTv10;
    @BindView(R.id.tv_11)
    TextView mTv11;
    @BindView(R.id.tv_12)
    TextView mTv12;
    @BindView(R.id.tv_13)
    TextView mTv13;
    @BindView(R.id.tv_14)
    TextView mTv14;
    @BindView(R.id.tv_15)
    TextView mTv15;
    @BindView(R.id.tv_16)
    TextView mTv16;
    @BindView(R.id.tv_17)
    TextView mTv17;
    @BindView(R.id.tv_18)
    TextView mTv18;
    @BindView(R.id.tv_19)
    TextView mTv19;
    @BindView(R.id.tv_20)
    TextView mTv20;
    @BindView(R.id.tv_21)
    TextView mTv21;
    @BindView(R.id.tv_22)
    TextView mTv22;
    @BindView(R.id.tv_23)
    TextView mTv23;
    @BindView(R.id.tv_24)
    TextView mTv24;
    @BindView(R.id.tv_25)
    TextView mTv25;
    @BindView(R.id.tv_26)
    TextView mTv26;
    @BindView(R.id.et_password)
    PayEditText mEtPassword;
    @BindView(R.id.tv_ok)
    TextView mTvOK;
    @BindView(R.id.iv_capital)
    ImageView mIvCapital;
    @BindView(R.id.tv_character)
    TextView mTvCharacter;
    /**
     * Holds the 26 letter keys in tv_1 to tv_26 order; it is filled in setupViews and walked by
     * refreshKeyboard to relabel each key.
     */
    private TextView[] keyTextViews;
    private int keyboardMode = KEY_MODE_LOWER;
    private OnPasswordEnteredListener passwordListener;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Holds the preview bubble's layout params, which are reused and repositioned on every key
     * press.
     */
    private FrameLayout.LayoutParams tipLayoutParams;
    private Animation slowShowAnim;
    private Animation slowHideAnim;
    private Animation slideInAnim;
    private Animation slideOutAnim;
    /**
     * All view setup runs from the constructor, so the bound views exist before show or any setter
     * is called.
     */
    public PayKeyboardDialog(Context context) {
        super(context, R.style.Widget_Dialog_Bottom);
        setupViews(context);
    }

    /**
     * Inflates and binds the layout, blocks the system keyboard, builds the key array and wires
     * each key's preview and click handlers; everything else in the class relies on the fields set
     * here.
     */
    void setupViews(Context context){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_keyboard,null);
        setContentView(view);
        ButterKnife.bind(this,view);
        // Hides any soft keyboard already open for the field's window before the dialog takes over
        // input.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
        // keep the system keyboard away from the password field
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1){
            // On API 10 and below the input type is cleared, so no soft keyboard is tied to the
            // field.
            mEtPassword.setInputType(InputType.TYPE_NULL);
        }else{
            // Newer releases hide the soft keyboard for the whole window and also switch off
            // show-on-focus for the field through reflection; if the lookup or call fails, the
            // stack trace is printed and setup goes on with only the window-level hiding.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(mEtPassword, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        keyTextViews = new TextView[]{mTv1, mTv2, mTv3,
                mTv4, mTv5, mTv6,
                mTv7, mTv8, mTv9,
                mTv10, mTv11, mTv12,
                mTv13, mTv14, mTv15,
                mTv16, mTv17, mTv18,
                mTv19, mTv20, mTv21,
                mTv22, mTv23, mTv24,
                mTv25,mTv26,
        };
        tipLayoutParams = (FrameLayout.LayoutParams) mTvTip.getLayoutParams();
        for(int i=0;i<keyTextViews.length;i++){
            // The touch listener only shows or hides the preview and returns false, so the event
            // still reaches the click listener that types the key.
            keyTextViews[i].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            // show the key preview centered above the pressed key
                            int[] locationOnScreen = new int[2];
                            v.getLocationInWindow(locationOnScreen);
                            // Both branches give keyX + (keyWidth - tipWidth) / 2, which centres
                            // the preview on the key; e.g. a key at x 100 with width 80 and a
                            // preview width of 120 gives 100 - 20 = 80.
                            int leftMargin = locationOnScreen[0];
                            if(mTvTip.getWidth()<v.getWidth()){
                                leftMargin = leftMargin + (v.getWidth()-mTvTip.getWidth())/2;
                            }else{
                                leftMargin = leftMargin - (mTvTip.getWidth()-v.getWidth())/2;
                            }
                            // The preview's top is the key's window y, minus twice
                            // ScreenUtils.getScreenOffset() and the preview's height, plus the
                            // key's height, the status bar height and 6 dp.
                            int topMargin = (int) (locationOnScreen[1] - ScreenUtils.getScreenOffset()*2 - mTvTip.getHeight() + v.getHeight() +ScreenUtils.getStatusBarHeight(getContext())+ ScreenUtils.dp2px(6.0F));
                            tipLayoutParams.leftMargin = leftMargin;
                            tipLayoutParams.topMargin = topMargin;
                            mTvTip.setLayoutParams(tipLayoutParams);
                            mTvTip.setText(getKeyText(v));
                            mTvTip.setVisibility(View.VISIBLE);
                            break;
                        // Cancel is handled like up, so a gesture taken away from the key still
                        // hides the preview.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            mTvTip.setVisibility(View.GONE);
                            break;
                    }
                    return false;
                }
            });
            keyTextViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed text is read from the tag at click time, so it follows the current
                    // mode.
                    insertText(getKeyText(v));
                }
            });
        }
        mEtPassword.addTextChangedListener(passwordWatcher);
        mEtPassword.requestFocus();
        slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in);
        slideOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out);
        slowShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slow_show);
        slowHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slow_hide);
        slowHideAnim.setAnimationListener(new AnimationEndListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the dialog window to the bottom edge and stretches it to the full display width.
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
    }

    public void setPasswordListener(OnPasswordEnteredListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    /**
     * Returns the tag token picked by the current mode, or the last token when the tag has fewer
     * tokens than the mode index; for a tag such as "q Q", mode 3 returns "Q". A missing or empty
     * tag yields an empty string, which types nothing.
     */
    private String getKeyText(View view){
        String keyText = (String) view.getTag();
        if(!TextUtils.isEmpty(keyText)){
            String[] split = keyText.split(" ");
            if(keyboardMode>split.length-1){
                return split[split.length-1];
            }else{
                return split[keyboardMode];
            }
        }else{
            return "";
        }
    }

    private void insertText(String text){
        // Inserts at the cursor. A missing selection (-1), or a cursor at or past the end, appends
        // instead; for a cursor exactly at the end this gives the same text as inserting there.
        int index = mEtPassword.getSelectionStart();
        Editable editable = mEtPassword.getEditableText();
        if (index < 0 || index >= editable.length()) {
            editable.append(text);
        } else {
            editable.insert(index, text);
        }
    }

    @OnClick(R.id.tv_del)
    void clickDel(){
        // Deletion is delegated to the password field.
        mEtPassword.delete();
    }

    @OnClick(R.id.tv_left_dot)
    void clickLeftDot(){
        insertText(",");
    }
    @OnClick(R.id.tv_right_dot)
    void clickRightDot(){
        insertText(".");
    }

    @OnClick(R.id.tv_empty)
    void clickEmpty(){
        insertText(" ");
    }

    @OnClick(R.id.iv_capital)
    void clickCapital(){
        // The capital key toggles within a pair: upper with symbol, and lowercase with full
        // lowercase.
        if(keyboardMode==KEY_MODE_SYMBOL || keyboardMode==KEY_MODE_UPPER){
            keyboardMode = keyboardMode==KEY_MODE_UPPER?KEY_MODE_SYMBOL:KEY_MODE_UPPER;
        }else{
            keyboardMode = keyboardMode==KEY_MODE_LOWER?KEY_MODE_LOWER_FULL:KEY_MODE_LOWER;
        }
        refreshKeyboard();
    }

    @OnClick(R.id.tv_character)
    void clickCharacter(){
        // Upper switches to symbol, and every other mode, the lowercase ones included, switches to
        // upper.
        keyboardMode = keyboardMode==KEY_MODE_UPPER?KEY_MODE_SYMBOL:KEY_MODE_UPPER;
        refreshKeyboard();
    }

    @OnClick(R.id.tv_abc)
    void clickABC(){
        // Moves between the two pairs: upper or symbol goes to lowercase, and either lowercase
        // mode goes to upper.
        if(keyboardMode==KEY_MODE_SYMBOL || keyboardMode==KEY_MODE_UPPER){
            keyboardMode = KEY_MODE_LOWER;
        }else {
            if(keyboardMode==KEY_MODE_LOWER || keyboardMode==KEY_MODE_LOWER_FULL){
                keyboardMode = KEY_MODE_UPPER;
            }
        }
        refreshKeyboard();
    }
    @OnClick(R.id.tv_clear)
    void clickClear(){
        // Clearing the text fires the watcher, which disables OK again.
        mEtPassword.getText().clear();
    }

    @OnClick(R.id.tv_ok)
    void clickOk(){
        // With a listener set, an empty password shows a short toast and keeps the dialog open;
        // otherwise the password is passed on and the dialog closes. Without a listener, OK only
        // dismisses.
        if(passwordListener!=null){
            String password = mEtPassword.getText().toString();
            if(TextUtils.isEmpty(password)){
                App.showToastShort("请输入支付密码！");
                return;
            }
            passwordListener.onPasswordEntered(password);
        }
        dismiss();
    }

    @OnClick(R.id.tv_go_change_pwd)
    void clickGoChangePwd(){

    }

    @OnClick(R.id.root)
    public void clickRoot(){
        // A tap on the root layout closes the dialog.
        dismiss();
    }

    private TextWatcher passwordWatcher = new TextWatcher(){
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // OK is grey and disabled while the field is empty, and turns blue and enabled as soon
            // as the field holds any text.
            if(TextUtils.isEmpty(s)){
                mTvOK.setTextColor(getContext().getResources().getColor(R.color.text_light));
                mTvOK.setEnabled(false);
            }else{
                mTvOK.setTextColor(getContext().getResources().getColor(R.color.main_blue));
                mTvOK.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public interface OnPasswordEnteredListener{
        void onPasswordEntered(String password);
    }

    @Override
    public void dismiss() {
        // Once the window is gone, the field is cleared and the keyboard is reset to lowercase
        // with refreshed labels, so the next show starts empty. Clearing also disables OK through
        // the watcher.
        super.dismiss();
        mEtPassword.getText().clear();
        keyboardMode= KEY_MODE_LOWER;
        refreshKeyboard();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Relabels every key from its tag for the current mode. The lowercase modes then show the
     * capital icon, with a different image for full lowercase, and the upper and symbol modes show
     * the character key instead.
     */
    private void refreshKeyboard() {
        for (TextView textView : keyTextViews) {
            textView.setText(getKeyText(textView));
        }
        switch (keyboardMode){
            case KEY_MODE_LOWER:
                mTvCharacter.setVisibility(View.GONE);
                mIvCapital.setVisibility(View.VISIBLE);
                mIvCapital.setImageResource(R.mipmap.ic_key_up);
                break;
            case KEY_MODE_LOWER_FULL:
                mTvCharacter.setVisibility(View.GONE);
                mIvCapital.setVisibility(View.VISIBLE);
                mIvCapital.setImageResource(R.mipmap.ic_key_up_full);
                break;
            case KEY_MODE_UPPER:
                mTvCharacter.setVisibility(View.VISIBLE);
                mIvCapital.setVisibility(View.GONE);
                break;
            case KEY_MODE_SYMBOL:
                mTvCharacter.setVisibility(View.VISIBLE);
                mIvCapital.setVisibility(View.GONE);
                break;
        }
    }
}
