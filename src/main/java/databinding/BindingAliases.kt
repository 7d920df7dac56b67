package databinding

/**
 * The base/component bindings under the names the components use, joined to the app.binding2
 * bindings of the same layouts (component_user_*_register, error_view).
 */
typealias InputTextFieldBinding = app.binding2.TextInputBinding
typealias InputTextWithLabelBinding = app.binding2.TextInputWithLabelBinding
typealias NameInputTextFieldBinding = app.binding2.TextFieldBinding
typealias GenderContainerComponentBinding = app.binding2.UserGenderBinding
typealias ComponentErrorBinding = app.binding2.ButtonBindingBase
