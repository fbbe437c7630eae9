package app.pipeline

// The pipeline's names for the three view models.
typealias AppRepository = viewmodels.BookViewModel
typealias ItemRepository = viewmodels.DuaViewModel
typealias ServiceHolder = viewmodels.AudioViewModel
