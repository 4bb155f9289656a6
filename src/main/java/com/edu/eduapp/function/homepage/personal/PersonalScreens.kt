package com.edu.eduapp.function.homepage.personal

import com.edu.eduapp.R

// The plain personal screens FragmentMy opens: the shared title bar with their title.

class PushSettingActivity : TitleBarActivity() {
    override fun screenTitle(): CharSequence = getString(R.string.profile_push_setting)
}

class BiometricsActivity : TitleBarActivity() {
    override fun screenTitle(): CharSequence = getString(R.string.profile_biometrics)
}

class InvoiceActivity : TitleBarActivity() {
    override fun screenTitle(): CharSequence = getString(R.string.profile_invoice)
}

class ContactActivity : TitleBarActivity() {
    override fun screenTitle(): CharSequence = getString(R.string.profile_contact)
}

/** The electronic card; extra "title" is the card label (student, worker or business card). */
class ProveActivity : TitleBarActivity() {
    override fun screenTitle(): CharSequence? = intent.getStringExtra("title")
}
