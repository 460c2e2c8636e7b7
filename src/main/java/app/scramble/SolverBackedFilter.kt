package app.scramble

import app.cube.coords.EdgeCaseRegistry
import app.cube.coords.HintCache

internal class SolverBackedFilter : RandomMoveScrambler {
  companion object {
    // Shared by all instances: the hint files only need to be checked once.
    @JvmField
    var initialized = false
  }

  constructor() : super(21, listOf(listOf("U", "D"), listOf("F", "B"), listOf("R", "L")))

  constructor(length: Int) : super(
    length, listOf(
      listOf("U", "D"),
      listOf("F", "B"),
      listOf("R", "L")
    )
  )

  override fun isValidScramble(scramble: String): Boolean {
    return try {
      // While hint files are missing, this starts their loading and accepts the scramble without
      // solving it. The flag is set only after that check passes.
      if (!initialized) {
        val cache = HintCache.instance

        if (needsInitialization(cache)) {
          cache.ensureLoaded(cache.edgeFirstStageFiles()).subscribe()
          return true
        }
      }
      initialized = true

      // Accepted only when the fewest moves across the six cases is exactly 3. For example, 3, 5,
      // 4 passes, but any count of 2 fails.
      val cases = listOf(
        EdgeCaseRegistry.getCaseG(),
        EdgeCaseRegistry.getCaseK(),
        EdgeCaseRegistry.getCaseI(),
        EdgeCaseRegistry.getCaseJ(),
        EdgeCaseRegistry.getCaseH(),
        EdgeCaseRegistry.getCaseE(),
      )

      // Move count of each solution; the first has one extra token, the others two.
      cases.map { it!!.solve(scramble) }
        .mapIndexed { index, s -> s.split(" ").size - (if (index == 0) 1 else 2) }
        .let { result ->
          when {
            result.isEmpty() -> true
            else -> (result.any { it == 3 } && !result.any { it < 3 })
          }
        }
    } catch (e: Exception) {
      // Any failure accepts the scramble rather than rejecting it.
      e.printStackTrace()
      true
    }
  }

  /** True when there are edge-first-stage hint files and at least one of them is missing. */
  private fun needsInitialization(cache: HintCache): Boolean {
    val files = cache.edgeFirstStageFiles()
    return files.isNotEmpty() &&
        files.any { !cache.fileExists(it) }
  }
}
