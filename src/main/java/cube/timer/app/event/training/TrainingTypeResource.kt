package cube.timer.app.event.training

/** The training type names under the name the timer screen imports. */
typealias TrainingTypeResource = app.cube.cmll.TrainingTypeResource
