package app.network

import okhttp3.Call

/** A network client that makes its requests as calls of an OkHttp call factory. */
class CallFactoryClient(val factory: Call.Factory)
