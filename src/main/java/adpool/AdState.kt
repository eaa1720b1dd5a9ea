/*
 * AdPool.computeState ranks these Ready, Loading, Shown, then Failure or Idle.
 */
package adpool

/** Load state of an ad unit, and of a pool as its units sum up. */
enum class AdState {
    Idle,
    Loading,
    Ready,
    Shown,
    Failure,
}
