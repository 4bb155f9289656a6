/*
 * Lets the user change the login password: each of the three fields has a show/hide toggle, and
 * savePassword checks the input before sending it with InterfaceData.changePassword. The caller
 * supplies the rule expression in "password", its description in "passwordTip" and the account in
 * "loginName". A success status shows the server message, closes the screen and logs the user out;
 * any other status only shows the message.
 */
package com.edu.eduapp.function.homepage.isy;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.eduapp.R;
import com.edu.eduapp.base.BaseActivity;
import com.edu.eduapp.base.MyApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.edu.facefingerprint.httpnetwork.InterfaceData;

public class PasswordActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.passwordRule)
    TextView passwordRule;
    @BindView(R.id.original)
    EditText original;
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.againPassword)
    EditText againPassword;
    @BindView(R.id.setOriginal)
    ImageView setOriginal;
    @BindView(R.id.setNew)
    ImageView setNew;
    @BindView(R.id.setAgain)
    ImageView setAgain;

    /**
     * Whether each field shows plain text; all start false, so the first tap on a toggle reveals
     * its field.
     */
    private boolean originalShown = false;
    private boolean newShown = false;
    private boolean againShown = false;

    /**
     * From the "password" extra: a regular expression the new password must fully match. When it
     * is null or empty, no rule is checked.
     */
    private String passwordPattern;

    @Override
    protected int setLayout() {
        return R.layout.activity_edu_password;
    }

    @Override
    protected void initView() {
        title.setText(R.string.edu_password_change);

        passwordPattern = getIntent().getStringExtra("password");
        passwordRule.setText("新密码规则：" + getIntent().getStringExtra("passwordTip"));
    }

    @OnClick({R.id.img_back, R.id.setOriginal, R.id.setNew, R.id.setAgain, R.id.savePassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.setOriginal:
                if (originalShown) {
                    //隐藏密码和明文中间切换
                    original.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    originalShown = false;
                    setOriginal.setImageResource(R.drawable.edu_info_hide);
                } else {
                    //显示密码和明文中间切换
                    original.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    originalShown = true;
                    setOriginal.setImageResource(R.drawable.edu_info_show);
                }
                // Moves the cursor to the end, so typing continues after the existing text once
                // the display mode changes.
                original.setSelection(original.getText().toString().length());
                break;
            case R.id.setNew:
                if (newShown) {
                    //隐藏密码和明文中间切换
                    newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newShown = false;
                    setNew.setImageResource(R.drawable.edu_info_hide);
                } else {
                    //显示密码和明文中间切换
                    newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newShown = true;
                    setNew.setImageResource(R.drawable.edu_info_show);
                }
                newPassword.setSelection(newPassword.getText().toString().length());
                break;
            case R.id.setAgain:
                if (againShown) {
                    //隐藏密码和明文中间切换
                    againPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    againShown = false;
                    setAgain.setImageResource(R.drawable.edu_info_hide);
                } else {
                    //显示密码和明文中间切换
                    againPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    againShown = true;
                    setAgain.setImageResource(R.drawable.edu_info_show);
                }
                againPassword.setSelection(againPassword.getText().toString().length());
                break;
            case R.id.savePassword:
                savePassword();
                break;
            default:
                break;
        }
    }

    /**
     * 保存密码
     */
    private void savePassword() {
        String originalPassword = original.getText().toString();
        // The checks run in order, and the first failure shows one toast and stops, so the user is
        // told about one problem at a time.
        if (TextUtils.isEmpty(originalPassword)) {
            showToast(getString(R.string.edu_please_input) + getString(R.string.edu_original_password));
            return;
        }
        String newPas = newPassword.getText().toString();
        if (TextUtils.isEmpty(newPas)) {
            showToast(getString(R.string.edu_please_input) + getString(R.string.edu_new_password));
            return;
        }
        String againPas = againPassword.getText().toString();
        if (TextUtils.isEmpty(againPas)) {
            showToast(getString(R.string.edu_please_input) + getString(R.string.edu_again_input_new_password));
            return;
        }
        // Because this comparison comes first, the rule below only has to test one of the two
        // equal strings.
        if (!newPas.equals(againPas)) {
            showToast("两次输入的新密码不一致");
            return;
        }
        if (!TextUtils.isEmpty(passwordPattern)) {
            // matches() needs the whole password to fit the expression; for example, "[0-9]{6}"
            // accepts "123456" but rejects "1234567". A malformed expression makes Pattern.compile
            // throw PatternSyntaxException.
            Pattern pattern = Pattern.compile(passwordPattern);
            Matcher matcher = pattern.matcher(againPas);
            if (!matcher.matches()) {
                showToast("密码不符合规则，请重新输入");
                return;
            }
        }
        // Read from the intent at save time; it is null if the caller did not set it.
        String loginName = getIntent().getStringExtra("loginName");
        InterfaceData.getInstance().changePassword(loginName, originalPassword, againPas, ((code, status, msg, data) -> {
            // Only status 1000 counts as success: the screen closes and the session ends, while
            // any other status leaves the fields filled for another try.
            if (status == 1000) {
                showToast(msg);
                finish();
                MyApplication.getInstance().logout();
            } else {
                showToast(msg);
            }
        }));
    }
}
