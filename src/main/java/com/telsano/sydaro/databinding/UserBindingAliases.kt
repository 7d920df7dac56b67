package com.telsano.sydaro.databinding

// The user screens' bindings under the names the readable fragments use, joined to the
// app.binding2 bindings of the same layouts (the base module's DataBinderMapperImpl builds those
// for fragment_avatar_chooser, fragment_confirm_email_result and fragment_contact).

/** fragment_avatar_chooser: back button, header and the avatar grid. */
typealias FragmentAvatarChooserBinding = app.binding2.RecyclerBindingBase

/** fragment_confirm_email_result: loading animation, then the success or error result. */
typealias FragmentConfirmEmailResultBinding = app.binding2.CardBindingBase

/** fragment_contact: name and email fields, category and device spinners, message and send button. */
typealias FragmentContactBinding = app.binding2.SettingsFormBindingBase
