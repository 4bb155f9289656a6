/*
 * Binds the chat_face_view layout. inflate creates the view tree, bind finds each of its eight
 * named children by ID, and the private constructor stores them together with the LinearLayout
 * root. The lookups run in a fixed order and stop at the first absent view with a
 * NullPointerException, so no instance ever holds a missing reference.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.edu.eduapp.R;
import com.google.android.material.tabs.TabLayout;

public final class ChatFaceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton collectionEmotion;

  @NonNull
  public final RadioButton defaultFace;

  @NonNull
  public final RadioGroup faceBtnLayout;

  @NonNull
  public final LinearLayout lyEmotion;

  @NonNull
  public final RadioButton moyaFaceGif;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind, after every argument has been found non-null.
   */
  private ChatFaceViewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton collectionEmotion, @NonNull RadioButton defaultFace,
      @NonNull RadioGroup faceBtnLayout, @NonNull LinearLayout lyEmotion,
      @NonNull RadioButton moyaFaceGif, @NonNull TabLayout tabDots, @NonNull TextView tvSend,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.collectionEmotion = collectionEmotion;
    this.defaultFace = defaultFace;
    this.faceBtnLayout = faceBtnLayout;
    this.lyEmotion = lyEmotion;
    this.moyaFaceGif = moyaFaceGif;
    this.tabDots = tabDots;
    this.tvSend = tvSend;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The root stays detached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. Here parent only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.chat_face_view, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFaceViewBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each lookup below first records its ID and field name, so a break carries the name of the
    // view that was not found to the throw after the block. The name is the field form, so a
    // missing tv_send is reported as tvSend.
    missingId: {
      id = R.id.collection_emotion;
      missingName = "collectionEmotion";
      // findViewById searches rootView and everything beneath it, so these views may sit at any
      // depth. The result is cast to the declared type on assignment, so a view of another class
      // under this ID causes a ClassCastException.
      RadioButton collectionEmotion = rootView.findViewById(id);
      if (collectionEmotion == null) {
        break missingId;
      }

      id = R.id.default_face;
      missingName = "defaultFace";
      RadioButton defaultFace = rootView.findViewById(id);
      if (defaultFace == null) {
        break missingId;
      }

      id = R.id.face_btn_layout;
      missingName = "faceBtnLayout";
      RadioGroup faceBtnLayout = rootView.findViewById(id);
      if (faceBtnLayout == null) {
        break missingId;
      }

      id = R.id.ly_emotion;
      missingName = "lyEmotion";
      LinearLayout lyEmotion = rootView.findViewById(id);
      if (lyEmotion == null) {
        break missingId;
      }

      id = R.id.moya_face_gif;
      missingName = "moyaFaceGif";
      RadioButton moyaFaceGif = rootView.findViewById(id);
      if (moyaFaceGif == null) {
        break missingId;
      }

      id = R.id.tabDots;
      missingName = "tabDots";
      TabLayout tabDots = rootView.findViewById(id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.tv_send;
      missingName = "tvSend";
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.view_pager;
      missingName = "viewPager";
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ChatFaceViewBinding((LinearLayout) rootView, collectionEmotion, defaultFace,
          faceBtnLayout, lyEmotion, moyaFaceGif, tabDots, tvSend, viewPager);
    }
    // For example, if collectionEmotion and defaultFace are found but faceBtnLayout is not, the
    // message names faceBtnLayout and the five later lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
