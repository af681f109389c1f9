package app.ixlaria
