/*
 * Subclassing TypeToken keeps the element type, so Gson can build ArrayList<NoteSchool> at
 * runtime.
 */
package com.belreto.en.QBitsToDo.monarch

import com.belreto.en.QBitsToDo.school.model.NoteSchool
import com.google.gson.reflect.TypeToken

class NoteSchoolListType : TypeToken<ArrayList<NoteSchool>>()
