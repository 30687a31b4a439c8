/*
 * Works through a queue of setup commands one at a time, turning each supported command into a
 * task on the service's connection. processNextCommand is called to start work and again with true
 * once the current task finishes. The current command stays at the head of pendingCommands until
 * it is finished. Commands with no matching task type are removed without being run.
 */
package com.google.android.clockwork.setup.common.setup.wearable;

import com.google.android.clockwork.common.setup.wearable.Command;
import com.google.android.clockwork.setup.common.setup.common.Connection;
import com.google.android.clockwork.setup.common.setup.common.task.FetchConnectionInfoTask;

import java.util.ArrayList;

/**
 * Runs pending setup commands one at a time as connection tasks.
 */
public class CommandHandler {

  /**
   *  Interface for command notifications.
   */
  public interface CommandCallback {
    void onCommandComplete(Command command);
  }

  /**
   * Must be non-null before processNextCommand runs; its head is the running command while
   * currentCommand is set.
   */
  public ArrayList<Command> pendingCommands;

  public Command currentCommand;
  public FetchConnectionInfoTask currentTask;

  public CommandCallback callback;
  public SetupService service;

  public final void processNextCommand(boolean currentFinished) {
    if (currentFinished) {
      // Removes the head only if it is still the finished command, so a list changed in the
      // meantime does not lose another command.
      if (!pendingCommands.isEmpty() && currentCommand.equals(pendingCommands.get(0))) {
        pendingCommands.remove(0);
      }
      currentCommand = null;
      currentTask = null;
    }
    if (currentCommand == null) {
      // Stops at the first command that yields a task, so at most one command runs at a time.
      while (!pendingCommands.isEmpty() && currentCommand == null) {
        Command command = (Command) pendingCommands.get(0);
        FetchConnectionInfoTask task = null;
        switch (command.mType) {
          case 1:
            task = new FetchConnectionInfoTask();
            break;
        }
        // Only type 1 maps to a task; any other type leaves task null.
        if (task != null) {
          currentCommand = command;
          currentTask = task;
          SetupService service = this.service;
          Connection connection = service.connection;
          // With no connection, the command still becomes current but no task is queued for it.
          if (connection != null) {
            connection.addTask(task);
          }
        } else {
          // Commands without a matching task are dropped.
          pendingCommands.remove(command);
        }
      }
    }
  }
}
