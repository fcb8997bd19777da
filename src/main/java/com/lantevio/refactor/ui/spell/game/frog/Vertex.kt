package com.lantevio.refactor.ui.spell.game.frog

/**
 * A point of the tongue's outline in TongueView.
 */
data class Vertex(var x: Float = 0f, var y: Float = 0f)
