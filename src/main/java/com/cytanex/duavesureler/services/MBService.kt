/*
 * Retrofit interface with two parameterless GET calls resolved against the base URL, each emitting
 * a RestResult wrapping a StoryPost list.
 */
package com.cytanex.duavesureler.services

import com.cytanex.duavesureler.db.RestResult
import com.cytanex.duavesureler.db.StoryPost
import io.reactivex.Observable
import retrofit2.http.GET

interface MBService {

    @GET("List")
    fun stories(
    ): Observable<RestResult<List<StoryPost>>>


    @GET("fridayMessage")
    fun fridayMessage(
    ): Observable<RestResult<List<StoryPost>>>
}
