package app.requests

/** Coil's request options, which the cache keyers and mappers read the context of. */
typealias LoadContext = coil.request.Options
