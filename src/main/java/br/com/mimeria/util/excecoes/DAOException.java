/*
 * Checked exception whose optional message is passed unchanged to Exception.
 */
package br.com.mimeria.util.excecoes;

public class DAOException extends Exception
{
	public DAOException()
	{
		super();
	}
	
	public DAOException(String msg)
	{
		super(msg);
	}
}
