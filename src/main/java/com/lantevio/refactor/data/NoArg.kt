package com.lantevio.refactor.data

/**
 * Marks a class that gets a no-argument constructor from the kotlin-noarg compiler plugin (for
 * Gson and reflection).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class NoArg
