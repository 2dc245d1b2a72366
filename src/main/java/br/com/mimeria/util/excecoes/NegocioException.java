/*
 * Checked exception; UsuarioNaoAutenticadoException extends it, so catching this also catches that
 * subtype.
 */
package br.com.mimeria.util.excecoes;

public class NegocioException extends Exception
{
	public NegocioException()
	{
		super();
	}
	
	public NegocioException(String msg)
	{
		super(msg);
	}
}
