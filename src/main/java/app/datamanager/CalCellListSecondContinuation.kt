package app.datamanager
