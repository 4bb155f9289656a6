package com.edu.eduapp.event;

/** Posted after the user's avatar changed; FragmentMy reloads it. */
public class UpdateIconEvent {
}
