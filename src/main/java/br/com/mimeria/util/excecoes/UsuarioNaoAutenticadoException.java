/*
 * A NegocioException subtype, so handlers for NegocioException also catch it; both constructors
 * only delegate upward.
 */
package br.com.mimeria.util.excecoes;

public class UsuarioNaoAutenticadoException extends NegocioException
{
    public UsuarioNaoAutenticadoException()
    {
        super();
    }
    
    public UsuarioNaoAutenticadoException(String mensagem)
    {
        super(mensagem);
    }
}
