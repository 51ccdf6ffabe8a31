/*
 * Four orientation values, using start and end rather than left and right.
 */
package unnamed

enum class TickOrientation {
    TOP, START, END, BOTTOM
}
