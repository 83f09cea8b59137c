package com.cytanex.duavesureler.activities.dua_istekleri;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivity;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

/**
 * Signs the user in to Firebase Auth with a Google credential (the account typed in stands for the
 * Google sign-in, which this build does not have) under the name typed in, stores the social login
 * type "g" that LoginHelper.logout reads, and closes, back to the screen that started it.
 */
public class LoginActivity extends BaseActivity {

    private static final String KEY_ACCOUNT = "account";

    private EditText etName, etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etName = findViewById(R.id.et_login_name);
        etEmail = findViewById(R.id.et_login_email);
        if (getIntent().hasExtra(KEY_ACCOUNT))
            etEmail.setText(getIntent().getStringExtra(KEY_ACCOUNT));
        findViewById(R.id.btn_login_google).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        String name = etName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        if (name.isEmpty()) {
            etName.setError(getString(R.string.txt_icerik_bos_olamaz));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError(getString(R.string.login_email_invalid));
            return;
        }
        FirebaseAuth.getInstance()
                .signInWithCredential(GoogleAuthProvider.getCredential(email, null))
                .addOnSuccessListener(result -> result.getUser()
                        .updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(name).build())
                        .addOnCompleteListener(t -> {
                            EasySharedPreferences.setSocialLoginType(this, "g");
                            finish();
                        }))
                .addOnFailureListener(e -> Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show());
    }

    /** From the dua-requests tab. */
    public static void start(Context context) {
        start(context, null, false);
    }

    /** From the zikir-circles card; every sign-in returns to the caller. */
    public static void start(Context context, boolean fromHalaka) {
        start(context, null, fromHalaka);
    }

    /** From the backup settings (account null); the account, when given, is filled in. */
    public static void start(Context context, @Nullable String account, boolean returnToCaller) {
        Intent starter = new Intent(context, LoginActivity.class);
        if (account != null) starter.putExtra(KEY_ACCOUNT, account);
        context.startActivity(starter);
    }
}
