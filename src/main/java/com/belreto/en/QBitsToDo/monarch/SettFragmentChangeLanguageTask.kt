package com.belreto.en.QBitsToDo.monarch

/** The language change under way in a SettFragment; RestartSettingsRunnable ends it. */
internal class SettFragmentChangeLanguageTask(val fragment: SettFragment)
