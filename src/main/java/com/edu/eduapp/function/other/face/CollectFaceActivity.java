package com.edu.eduapp.function.other.face;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.edu.eduapp.R;
import com.edu.eduapp.databinding.PublicTitleLayoutBinding;

/** Face collection. The camera and face SDK are not rebuilt: a plain screen with its title bar. */
public class CollectFaceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        PublicTitleLayoutBinding title = PublicTitleLayoutBinding.bind(findViewById(R.id.titleLayout));
        title.title.setText(R.string.core_collect_face);
        title.imgBack.setOnClickListener(v -> finish());
    }
}
