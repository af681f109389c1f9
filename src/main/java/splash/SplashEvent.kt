package splash

/** What SplashViewModel asks of the splash activity: show the splash ad, or move on to main or login select. */
abstract class SplashEvent
