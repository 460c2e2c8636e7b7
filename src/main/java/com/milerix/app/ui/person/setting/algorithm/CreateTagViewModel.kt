package com.milerix.app.ui.person.setting.algorithm

import app.request.CacheBackedRequest
import app.store2.BoundModelViewModel
import app.store2.EventRelay
import app.store2.IEvent
import app.store2.Mutation
import app.ui.algorithm.settings.CreateTagFeature
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

typealias CreateTagModel = app.ui.algorithm.settings.CreateTagModel

/**
 * The tag editor's view model: the model is a CreateTagModel and every event, mutation and
 * reduction goes through CreateTagFeature, which filters added algorithms by level (the puzzle).
 */
class CreateTagViewModel(level: Int) : BoundModelViewModel<CreateTagModel>() {
    private val feature = CreateTagFeature(level)

    /** Mutations the screen sends straight to the reducer, such as undo. */
    val intents: PublishSubject<Mutation> = PublishSubject.create()

    /** The view's actions, under the name the screen's helpers send by. */
    val action: EventRelay<IEvent> get() = events

    override fun defaultModel(): CreateTagModel = feature.initialModel

    override fun handleEvent(event: IEvent): Observable<Mutation> = feature.handleEvent(event)

    override fun reduce(model: CreateTagModel, mutation: Mutation): CreateTagModel =
        feature.reduce(model, mutation) as CreateTagModel

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> =
        feature.transformMutations(Observable.merge(mutation, intents))
}

/** Runs the request, as the tag editor's save does. */
fun <T> CacheBackedRequest<T>.toObservable(): Observable<T> = execute()
