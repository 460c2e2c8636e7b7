/*
 * A closed set of solving steps, each with a numeric id, a sort order and a display label;
 * SolutionSync writes the order and label under the id.
 */
package app.session

/**
 * The first group uses ids 1000 to 1024, and its order does not follow the id: WvStep (1017) has
 * order 12, so it sorts after PllStep (1009, order 11).
 */
sealed class Step(val id: Int, val order: Int, val label: String) {
    class InspectionStep : Step(1000, 0, "Inspection")
    class CrossStep : Step(1001, 1, "Cross")
    class XCrossStep : Step(1002, 2, "XCross")
    class XXCrossStep : Step(1003, 3, "XXCross")
    class FirstF2lStep : Step(1004, 4, "1st F2L")
    class SecondF2lStep : Step(1005, 5, "2nd F2L")
    class ThirdF2lStep : Step(1006, 6, "3rd F2L")
    class FourthF2lStep : Step(1007, 7, "4th F2L")
    class OllStep : Step(1008, 10, "OLL")
    class PllStep : Step(1009, 11, "PLL")
    class SkipOllStep : Step(1010, 18, "Skip OLL")
    class SkipPllStep : Step(1011, 19, "Skip PLL")
    class AufStep : Step(1012, 20, "AUF")
    class FirstBlockStep : Step(1013, 21, "First block")
    class SecondBlockStep : Step(1014, 22, "Second block")
    class CmllStep : Step(1015, 23, "CMLL")
    class LseStep : Step(1016, 24, "LSE")
    class WvStep : Step(1017, 12, "WV")
    class SvStep : Step(1018, 13, "SV")
    class OllcpStep : Step(1019, 14, "OLLCP")
    class CollStep : Step(1020, 15, "COLL")
    class ZbllStep : Step(1021, 16, "ZBLL")
    class OneLllStep : Step(1022, 17, "1LLL")
    /**
     * Order 8 places this step between FourthF2lStep (7) and OllStep (10), even though its id is
     * higher than theirs.
     */
    class SecondThirdF2lStep : Step(1023, 8, "2nd, 3rd F2L")
    class ThirdFourthF2lStep : Step(1024, 9, "3rd, 4th F2L")

    /**
     * The second group uses ids 0 to 11, each equal to its order, and repeats labels such as "OLL"
     * and "PLL", so a label alone does not identify a step.
     */
    class BasicInspectionStep : Step(0, 0, "Inspection")
    class DStep : Step(1, 1, "D")
    class BasicOllStep : Step(2, 2, "OLL")
    class BasicPllStep : Step(3, 3, "PLL")
    class PblStep : Step(4, 4, "PBL")
    class CoStep : Step(5, 5, "CO")
    class LsStep : Step(6, 6, "LS")
    class CllStep : Step(7, 7, "CLL")
    class Eg1Step : Step(8, 8, "EG1")
    class Eg2Step : Step(9, 9, "EG2")
    class LegStep : Step(10, 10, "LEG")
    class TcllStep : Step(11, 11, "TCLL")
}
