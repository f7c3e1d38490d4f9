/*
 * Builds AppViewModel instances for ViewModelProvider, giving each one the same AppRepository
 * passed to this factory.
 */
package com.caldetor.transactionapp.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.caldetor.transactionapp.data.repository.AppRepository

class AppViewModelFactory(private val repo: AppRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only classes assignable from AppViewModel are accepted and any other class throws. The
        // cast to T is unchecked.
        if (!modelClass.isAssignableFrom(AppViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class found as : ${modelClass.name}")
        }
        return AppViewModel(repo) as T
    }

}
