package com.edu.eduapp.function.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.edu.eduapp.DebugActivity;
import com.edu.eduapp.function.homepage.MainActivity;

/** The launcher: DebugActivity while the server setting is not confirmed in this process, else home. */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next = DebugActivity.Companion.isConfig() ? DebugActivity.class : MainActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
