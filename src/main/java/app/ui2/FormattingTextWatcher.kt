/*
 * Reformats an edit text's content through a formatter on each insertion and puts the cursor back
 * at a matching spot. beforeTextChanged records whether the edit is a deletion and where the
 * cursor landed. afterTextChanged then rewrites the text unless the change was a deletion or came
 * from its own setText. The isUpdating flag guards against the re-entrant callback that setText
 * triggers.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class FormattingTextWatcher(
    private val formatter: (String) -> String,
    private val editText: TextInputEditText
) : TextWatcher {
    private var isUpdating = false
    private var isDeleting = false
    private var selectionStart = 0
    private var lastText = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // An edit that replaces more characters than it inserts counts as a deletion, and
        // deletions are left unformatted.
        isDeleting = count > after
        if (!isUpdating) {
            val current = if (isDeleting) {
                start + count
            } else {
                start + after
            }
            selectionStart = current
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // onTextChanged is not used
    }

    override fun afterTextChanged(editable: Editable?) {
        val currentText = editable.toString()
        val formattedText = formatter(currentText)
        if (!isUpdating && !isDeleting) {
            if (editable == null) {
                return
            }
            isUpdating = true
            if (formattedText != lastText || formattedText != currentText) {
                lastText = formattedText
                // The cursor shifts by the number of characters the formatter added. If current is
                // "1234" with selectionStart 4 and the formatter returns "12.34", the cursor moves
                // to 4 + 5 - 4 = 5.
                val selectionEnd = (selectionStart + formattedText.length) - currentText.length
                selectionStart = selectionEnd
                if (formattedText != currentText) {
                    editText.setText(lastText)
                    // coerceAtMost keeps the cursor within the new text's length.
                    editText.setSelection(selectionStart.coerceAtMost(lastText.length))
                }
            }
            isUpdating = false
        }
    }
}
