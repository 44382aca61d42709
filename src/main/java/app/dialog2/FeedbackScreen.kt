package app.dialog2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import instagram.video.downloader.story.saver.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Feedback form: the wanted functions as toggles (the checked ones are kept in functionsState),
 * free text for another function, the issue and an email, and cancel / OK buttons.
 */
@Composable
fun FeedbackScreen(
    functions: List<WantInfo>,
    functionsState: MutableStateFlow<ArrayList<WantInfo>>,
    dismissAction: () -> Unit,
    submitAction: (List<WantInfo>, String, String, String) -> Unit,
) {
    val selected by functionsState.collectAsState()
    var other by remember { mutableStateOf("") }
    var issue by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    val field = Modifier.fillMaxWidth().padding(vertical = 4.dp)
        .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)).padding(8.dp)
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        BasicText(stringResource(R.string.feedback), Modifier.padding(bottom = 8.dp))
        functions.forEach { info ->
            val checked = selected.any { it.key == info.key }
            BasicText(
                (if (checked) "☑ " else "☐ ") + stringResource(info.contentResId),
                Modifier.fillMaxWidth().clickable {
                    info.isCheck = !checked
                    functionsState.value = ArrayList(functions.filter { it.isCheck })
                }.padding(vertical = 6.dp)
            )
        }
        HintedField(other, { other = it }, stringResource(R.string.feedback_other_function_hint), field)
        HintedField(issue, { issue = it }, stringResource(R.string.feedback_hint), field)
        HintedField(email, { email = it }, stringResource(R.string.feedback_email_hint), field)
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            BasicText(stringResource(R.string.cancel), Modifier.clickable { dismissAction() }.padding(12.dp))
            BasicText(stringResource(R.string.ok), Modifier.clickable {
                submitAction(selected, other, issue, email)
            }.padding(12.dp))
        }
    }
}

/** A text box that shows [hint] while it is empty. */
@Composable
private fun HintedField(value: String, onValueChange: (String) -> Unit, hint: String, modifier: Modifier) {
    BasicTextField(value, onValueChange, modifier, decorationBox = { innerTextField ->
        Box {
            if (value.isEmpty()) BasicText(hint, style = TextStyle(color = Color.Gray))
            innerTextField()
        }
    })
}
