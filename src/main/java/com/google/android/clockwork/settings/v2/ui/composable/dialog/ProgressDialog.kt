/*
 * Shows a Wear Material3 dialog driven by a ProgressDialogAdapter, whose visibility and text come
 * from two state flows collected with lifecycle awareness. While the adapter reports IN_PROGRESS,
 * an animated circular indicator fills the dialog behind a centered column holding a title and a
 * message. Any other status shows the text alone. Dismiss requests go to the adapter's hide
 * method. The two text helpers resolve a StringResourceProvider during composition and apply title
 * or body typography.
 */
package com.google.android.clockwork.settings.v2.ui.composable.dialog

import androidx.wear.compose.material3.MaterialTheme

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material.ProgressIndicatorDefaults
import androidx.wear.compose.material3.CircularProgressIndicator
import androidx.wear.compose.material3.Dialog
import androidx.wear.compose.material3.Text
import androidx.wear.compose.materialcore.isSmallScreen
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ProgressDialogAdapter

/**
 * Show a progress message dialog with a progress indicator while the task is in progress.
 *
 * This class requires [ProgressDialogAdapter] as data source:
 *      1. The visibility of the dialog is based on [ProgressDialogAdapter.isVisibleState].
 *      2. Title, message, status and progress are read from [ProgressDialogAdapter.uiStateFlow].
 *      3. Dismissing the dialog calls [ProgressDialogAdapter.dismiss].
 *
 * @param adapter an instance of class [ProgressDialogAdapter] which contain progressDialog related
 * information, such as [ProgressDialogAdapter.uiStateFlow].
 */
@Composable
fun ProgressDialog(adapter: ProgressDialogAdapter) {
    val visible by adapter.isVisibleState.collectAsStateWithLifecycle()
    // Each new emission recomposes this function, so the title and message below are re-read from
    // the latest state snapshot.
    val uiState by adapter.uiStateFlow.collectAsStateWithLifecycle()
    val taskTitle = uiState.taskTitleText
    val taskMessage = uiState.taskMessageText
    // Keying on the adapter keeps the same callback instance across recompositions and builds a
    // new one only when a different adapter is passed.
    val onDismiss: () -> Unit = remember(adapter) { adapter::hide }
    Dialog(
        visible = visible,
        onDismissRequest = onDismiss,
        content = {
            if (uiState.taskStatus == ProgressDialogAdapter.TaskStatus.IN_PROGRESS) {
                val progress = uiState.progress
                // A null progress animates toward 0f, so the ring shows empty. Because this state
                // lives inside the status check, leaving IN_PROGRESS discards it, and re-entering
                // starts at the current target instead of animating up from zero.
                val animatedProgress =
                    animateFloatAsState(
                        targetValue = progress ?: 0f,
                        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
                    )
                // Passing progress as a lambda lets the indicator read the animated value itself.
                // The stroke is 5.dp on small screens and 8.dp otherwise.
                CircularProgressIndicator(
                    progress = { animatedProgress.value },
                    modifier = Modifier.fillMaxSize(),
                    strokeWidth = if (isSmallScreen()) 5.dp else 8.dp,
                )
            }

            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 4.dp),
                verticalArrangement =
                    Arrangement.spacedBy(
                        space = 12.dp,
                        alignment = Alignment.CenterVertically,
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Title Text
                TitleTextBody(stringResourceProvider = taskTitle)

                // Message text
                MessageTextBody(stringResourceProvider = taskMessage)
            }
        },
    )
}

@Composable
fun TitleTextBody(stringResourceProvider: StringResourceProvider) {
    // Heading semantics lets accessibility services announce the title as a heading.
    // mergeDescendants = false keeps it from absorbing child nodes.
    Text(
        text = stringResourceProvider.get(),
        modifier = Modifier.semantics(mergeDescendants = false) { heading() },
        style = MaterialTheme.typography.titleLarge,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun MessageTextBody(stringResourceProvider: StringResourceProvider) {
    Text(
        text = stringResourceProvider.get(),
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center,
    )
}
