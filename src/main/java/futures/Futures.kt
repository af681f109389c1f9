package futures

// The parts of a future's state that CommonUtils' atomic helpers take: the future, a waiting thread and a listener.

class FutureState
class Waiter
class Listener
