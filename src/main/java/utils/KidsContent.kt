package utils

import org.sollador.android.model.response.content.Content

/** The contents meant for children: those whose age property (Content.AGE, e.g. "+7") is under 13. */
fun filterKidsContent(contents: List<Content>): List<Content> =
    contents.filter { content -> content.age.filter(Char::isDigit).toIntOrNull()?.let { it < 13 } == true }
