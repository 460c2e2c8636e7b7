package cube.timer.app.event.db

/** The algorithm session store under the name the timer screen imports. */
typealias AlgSessionDao = app.algorithm.dao.AlgorithmSessionDao
