package pipeline

// The audio screen's name for the audio view model.
typealias PipelineViewModel = viewmodels.AudioViewModel
