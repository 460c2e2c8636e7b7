/*
 * An open CaseViewModel base whose state is any SessionCaseModel subtype.
 */
package app.box.casestats

open class ModelHolder<T : SessionCaseModel>(model: T) :
    CaseViewModel<T>(model)
