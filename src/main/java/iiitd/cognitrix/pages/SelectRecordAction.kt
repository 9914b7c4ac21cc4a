package iiitd.cognitrix.pages

import androidx.compose.runtime.MutableState
import iiitd.cognitrix.api.Dataload.LeaderData

// Click handler that selects the record and opens its dialog.
fun selectRecordAction(
    selectedRecord: MutableState<LeaderData?>,
    record: LeaderData,
    showDialog: MutableState<Boolean>
): () -> Unit = {
    selectedRecord.value = record
    showDialog.value = true
}
