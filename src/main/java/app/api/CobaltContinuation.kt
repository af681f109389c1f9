package app.api
