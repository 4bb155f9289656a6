package com.edu.eduapp.event;

/** Posted after the stored "userName" changed; FragmentMy reads it again. */
public class UpdateNameEvent {
}
